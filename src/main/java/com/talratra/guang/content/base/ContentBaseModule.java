/*
 * Supplies a BaseInitializer subclass, which also implements ContextProvider, with its two
 * identifiers: a name string produced by StringDecoder and the fixed integer 3001. Neither value
 * depends on any state.
 */
package com.talratra.guang.content.base;

import unnamed.BaseInitializer;
import unnamed.ContextProvider;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseInitializer implements ContextProvider {
    @Override
    public String codeName() {
        // The name is decoded again on every call rather than stored in a field.
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717574589L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        // The value is a constant, so every call returns the same code.
        int code = 3001;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717574589L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }
}
