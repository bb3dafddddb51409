/*
 * A splash callback with two outcomes and no arguments: one for a load and one for an error.
 */
package com.dravotor.lib_ads;

public interface ISpashCallBack {
    void OnLoaded();

    void OnError();
}
