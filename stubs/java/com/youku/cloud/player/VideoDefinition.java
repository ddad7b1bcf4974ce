// Stand-in for the Youku cloud player's VideoDefinition (not served by any registry).
package com.youku.cloud.player;

public enum VideoDefinition {
    VIDEO_HD
}
