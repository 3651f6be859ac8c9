// Stand-in for the ZLoading library (not served by a registry): the loading styles the app names.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    LEAF_ROTATE
}
