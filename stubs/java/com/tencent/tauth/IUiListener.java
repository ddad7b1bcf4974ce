// Stand-in for the QQ SDK's IUiListener (not served by any registry): the app only holds it.
package com.tencent.tauth;

public interface IUiListener {
}
