/*
 * Creates one SingletonHolder on the first getInstance call and returns that same object on later
 * calls.
 */
package br.com.priritix.tectoysallmodules;

public final class SingletonHolder {

    public static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }
}
