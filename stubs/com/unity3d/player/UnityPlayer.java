// Stand-in for Unity's engine, which hosts the plug-in in a real game: every message that the game
// would receive is written to the Android log instead, under the tag "UnitySendMessage".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + "." + method + "(" + message + ")");
    }
}
