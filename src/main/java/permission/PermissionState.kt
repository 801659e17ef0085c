/*
 * Splits permission names into three lists that callers can still mutate after the state is built.
 */
package permission

data class PermissionState(
        /**有权限的列表*/
        val allowedPermissions: MutableList<String>,
        /**需要询问用户的权限*/
        val deniedPermissions: MutableList<String>,
        /**永久拒绝的权限，需要请到应用设置页开启*/
        val alwaysDeniedPermissions: MutableList<String>
)
