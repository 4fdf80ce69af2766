package com.lz.public_library.interfac;

public interface ISaveFileSuccess {
    void onSuccess();
}
