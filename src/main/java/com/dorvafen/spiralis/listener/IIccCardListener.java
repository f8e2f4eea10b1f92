package com.dorvafen.spiralis.listener;

import android.os.Bundle;

/** Result of a contact card search: a status code and the card data. */
public interface IIccCardListener {
    void onSearchResult(int retCode, Bundle bundle);
}
