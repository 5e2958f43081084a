/*
 * An annotation type holding two string constants, CONTENT and SCENE, both produced by
 * StringDecoder.decode.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

public @interface ContentPlatformType {

    //内容
    String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    //场景
    String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
