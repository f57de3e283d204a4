// Stand-in for ConvenientBanner 2.0.x: makes a new page holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
