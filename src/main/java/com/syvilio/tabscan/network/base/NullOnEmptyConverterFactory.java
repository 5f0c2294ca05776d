/*
 * Wraps the next response converter so a body with content length zero converts to null instead of
 * reaching the JSON parser. It must be added before the Gson factory so nextResponseBodyConverter
 * finds that parser as its delegate.
 */
package com.syvilio.tabscan.network.base;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * @title: 这里处理是因为retofit的标准解析器，默认空串会解析
 * 失败， 所以无法允许返回null。或者你可以对每一个接口使用  Void
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A length of -1 means unknown, as with chunked replies, and such bodies still go
                // to the delegate.
                if (body.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
