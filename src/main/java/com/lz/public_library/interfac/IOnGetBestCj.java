package com.lz.public_library.interfac;

public interface IOnGetBestCj {

    public void onBestCj(String bestCj);

}
