package renlenor.renlenor.type

import com.apollographql.apollo3.api.Optional

/**
 * appType defaults to 104 and comes last, so that the positional arguments of
 * LoginViewModel.constructloginInput line up. Every field except appType and userType is Optional,
 * so userType must always be supplied.
 */
data class LoginInput(
    val appVersionCode: Optional<Int>,
    val appVersion: Optional<Double>,
    val device: Optional<DeviceDetailsInput>,
    val deviceToken: Optional<String>,
    val source: Optional<LoginSource>,
    val sourceType: Optional<Int>,
    val sessionFlag: Optional<Boolean>,
    val pushNotificationSetting: Optional<Int>,
    val authType: Optional<Int>,
    val deeplinkdata: Optional<String>,
    val notificationChannel: Optional<List<NotificationChannel>?>,
    val networkInfo: Optional<NetworkInfo?>,
    val installedOn: Optional<Any>,
    val loginCount: Optional<Int?>,
    val userType: UserIdType,
    val appType: Int = 104,
)
