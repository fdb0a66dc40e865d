/*
 * Android Application subclass with no members and no behavior of its own.
 */
package com.jalnetor.arcanoid;

import android.app.Application;

public class App extends Application{
}
