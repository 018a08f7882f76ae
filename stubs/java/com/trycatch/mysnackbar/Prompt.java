// Stand-in for TSnackbar's Prompt (com.trycatch.mysnackbar).
package com.trycatch.mysnackbar;

/** A prompt theme: its background colour. */
public enum Prompt {
    SUCCESS(0xFF4CAF50);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
