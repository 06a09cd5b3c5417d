// Stand-in for Kongzue DialogV3's BaseDialog (not served by any registry): the common type handed to button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
