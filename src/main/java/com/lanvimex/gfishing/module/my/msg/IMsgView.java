/*
 * Empty view contract on which MyMessageActivity and MyMsgPresenter are typed.
 */
package com.lanvimex.gfishing.module.my.msg;

interface IMsgView {
}
