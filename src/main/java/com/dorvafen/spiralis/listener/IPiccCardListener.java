package com.dorvafen.spiralis.listener;

import android.os.Bundle;

/** Result of a contactless card search: a status code and the card data. */
public interface IPiccCardListener {
    void onSearchResult(int retCode, Bundle bundle);
}
