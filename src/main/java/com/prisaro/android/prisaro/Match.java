package com.prisaro.android.prisaro;

/**
 * One row of the match list: its position, team logo file, kick-off time, access token and match id.
 */
public class Match {
    int id;
    String logo;
    String time;
    String token;
    int matchId;

    public Match(int id, String logo, String time, String token, int matchId) {
        this.id = id;
        this.logo = logo;
        this.time = time;
        this.token = token;
        this.matchId = matchId;
    }
}
