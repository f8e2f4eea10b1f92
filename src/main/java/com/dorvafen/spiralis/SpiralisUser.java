package com.dorvafen.spiralis;

import android.content.Context;

import com.dorvafen.spiralis.dal.DalImpl;
import com.dorvafen.spiralis.dal.SPIDal;

/**
 * Entry point of the Spiralis SDK: one DAL for the application.
 */
public class SpiralisUser {
    private static SpiralisUser spiralisUser;
    private SPIDal dal;

    private SpiralisUser() {
    }

    public static synchronized SpiralisUser getInstance() {
        if (spiralisUser == null) {
            spiralisUser = new SpiralisUser();
        }
        return spiralisUser;
    }

    /** The terminal's DAL, created on the first call with the application context. */
    public synchronized SPIDal getSPDal(Context context) {
        if (dal == null) {
            dal = new DalImpl(context.getApplicationContext());
        }
        return dal;
    }
}
