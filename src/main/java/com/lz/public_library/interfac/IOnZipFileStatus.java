package com.lz.public_library.interfac;

public interface IOnZipFileStatus {
    public void onStart();

    public void onComplete();

    public void onProgress(int progress);

    public void onError(String msg);

}
