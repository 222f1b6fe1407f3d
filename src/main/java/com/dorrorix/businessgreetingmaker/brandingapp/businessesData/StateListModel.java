package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import java.util.ArrayList;

/** State names and their codes for the state picker, paired by index. */
public class StateListModel {
    public final ArrayList<String> stateNameList = new ArrayList<>();
    public final ArrayList<String> stateCodeList = new ArrayList<>();
}
