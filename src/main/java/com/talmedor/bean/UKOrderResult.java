/*
 * Wraps a list of UKOrder records under result; the list is null until set and is stored exactly
 * as given.
 */
package com.talmedor.bean;

import java.util.ArrayList;

public class UKOrderResult {
    public ArrayList<UKOrder> result;

    public ArrayList<UKOrder> getResult() {
        return result;
    }

    public void setResult(ArrayList<UKOrder> result) {
        this.result = result;
    }
}
