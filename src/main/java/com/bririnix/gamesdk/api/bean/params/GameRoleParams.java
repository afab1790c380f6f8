/*
 * Mutable holder of the server and role the game reports. Setters store values as given, null
 * included, and checkDefaultValue turns any field still null into an empty string.
 */
package com.bririnix.gamesdk.api.bean.params;

/**
 * 角色参数：游戏上报的区服与角色。字段名即传给工程的 map 的键。
 */
public class GameRoleParams {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * 未设置的字段取默认值 ""
     */
    public void checkDefaultValue() {
        // When fields are read with String.valueOf, as ObjectUtil.objectToMap does, a null becomes
        // the text "null"; filling "" first avoids that.
        if (serverId == null) serverId = "";
        if (serverName == null) serverName = "";
        if (roleId == null) roleId = "";
        if (roleName == null) roleName = "";
        if (roleLevel == null) roleLevel = "";
    }
}
