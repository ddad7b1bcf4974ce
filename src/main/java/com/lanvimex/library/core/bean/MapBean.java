/*
 * Raw HashMap subclass, used as ResultData's map result slot.
 */
package com.lanvimex.library.core.bean;

import java.util.HashMap;

public class MapBean extends HashMap {

}
