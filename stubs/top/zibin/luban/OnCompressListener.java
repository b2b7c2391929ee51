/*
 * Stands in for Luban's OnCompressListener (top.zibin:Luban, served by no registry): the outcome of
 * one compression, called on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
