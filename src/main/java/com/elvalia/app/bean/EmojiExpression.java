package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * An emoji picture under assets/emoji/.
 */
public class EmojiExpression implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
