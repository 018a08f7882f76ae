/*
 * Maps a file path's extension to the drawable of its file icon. The extension is taken after the
 * last dot and lowercased. Anything unlisted, including a path with no dot, gets the generic icon.
 */
package chat.icloudsoft.userwebchatlib.utils;

import fire.star.com.R;

import java.util.Locale;

/**
 * The mark shown for a file message, chosen by the file's extension.
 */
public class FileType {

    public static int getResuorceIdByPath(String path) {
        int dot = path.lastIndexOf('.');
        // E.g. Report.DOCX gives docx and the doc icon, while a path with no dot gives an empty
        // extension and falls to the default.
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "doc":
            case "docx":
                return R.drawable.oldview_file_doc;
            case "xls":
            case "xlsx":
                return R.drawable.oldview_file_xls;
            case "ppt":
            case "pptx":
                return R.drawable.oldview_file_ppt;
            case "pdf":
                return R.drawable.oldview_file_pdf;
            case "txt":
                return R.drawable.oldview_file_txt;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.oldview_file_zip;
            default:
                return R.drawable.oldview_file_other;
        }
    }
}
