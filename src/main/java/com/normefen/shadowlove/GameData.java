/*
 * Empty class: it declares no fields, constructors or methods of its own.
 */
package com.normefen.shadowlove;

public class GameData {
}
