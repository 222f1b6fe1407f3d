// Stand-in for the slideshow renderer's transition entry: its name only (transitions are not
// rendered; the photos follow each other in a cut).
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget;

public class TransferItem {

    public final String name;

    public TransferItem(String name) {
        this.name = name;
    }
}
