// Stand-in for ConvenientBanner's holder.CBViewHolderCreator (com.bigkoo.convenientbanner).
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
