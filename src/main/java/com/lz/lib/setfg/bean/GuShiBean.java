package com.lz.lib.setfg.bean;

import java.util.List;

/**
 * 古诗数据 (assets 中 gushi_5y.txt / gushi_7y.txt 的一条)
 */
public class GuShiBean {
    private String title;//标题
    private String author;//作者
    private List<String> content;//四句诗, 每句以一个标点结尾

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getContent() {
        return content;
    }
}
