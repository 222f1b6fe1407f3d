package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import java.util.ArrayList;

/**
 * Root of a template's response.json: {"data": [PosterCoCustom, ...]}. Read with Gson.
 */
public class PosterInfoCustom {
    private ArrayList<PosterCoCustom> data;

    public ArrayList<PosterCoCustom> getData() {
        return data;
    }
}
