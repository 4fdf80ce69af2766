package com.lz.public_library.interfac;

public interface ISuccess {

    void onSuccess();
}
