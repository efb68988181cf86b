// Stand-in for the Unity Ads 3 SDK: why initialising it failed.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {INVALID_ARGUMENT}
}
