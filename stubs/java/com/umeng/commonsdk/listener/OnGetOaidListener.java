// Stand-in for Umeng's OnGetOaidListener (com.umeng.umsdk:common; its classes fail JVM verification here).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
