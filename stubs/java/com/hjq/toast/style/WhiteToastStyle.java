// Stand-in for Toaster's WhiteToastStyle (com.hjq.toast), not served here: the style App hands to Toaster.init.
package com.hjq.toast.style;

public class WhiteToastStyle {
}
