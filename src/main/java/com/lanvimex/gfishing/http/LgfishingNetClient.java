/*
 * Supplies one lazily created NetClient that uses IGsonFactory's converter factory. The nested
 * holder class defers construction until instance() is first called, and the private constructor
 * blocks creation from outside the class.
 */
package com.lanvimex.gfishing.http;

import com.lanvimex.library.retrofit.NetClient;

import retrofit2.Converter;

public class LgfishingNetClient extends NetClient {

    private LgfishingNetClient() {
    }

    @Override
    protected Converter.Factory factoryCreate() {
        return IGsonFactory.create();
    }

    public static NetClient instance() {
        return InstNet.netClient;
    }


    private static class InstNet {
        private static NetClient netClient = new LgfishingNetClient();
    }

}
