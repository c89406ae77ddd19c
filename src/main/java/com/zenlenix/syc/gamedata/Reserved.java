/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.zenlenix.syc.gamedata;

public class Reserved {
}
