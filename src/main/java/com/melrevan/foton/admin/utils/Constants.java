/*
 * An empty holder class that declares no constants, fields or methods.
 */
package com.melrevan.foton.admin.utils;

public class Constants {
}
