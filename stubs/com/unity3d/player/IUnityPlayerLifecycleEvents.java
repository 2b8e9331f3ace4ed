package com.unity3d.player;

/** Stand-in for the Unity engine's lifecycle callbacks: the engine calls them on unload and quit. */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
