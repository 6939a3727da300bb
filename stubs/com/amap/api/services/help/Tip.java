// Stand-in for AMap's search SDK (com.amap.api.services.help): an input tip (a place); type only, Bean/PoiTips holds one.
package com.amap.api.services.help;

public class Tip {
}
