/*
 * Declares the enums and input classes that the login operations send. Enums go out by constant
 * name and data classes as objects of their properties, with Optional.Absent properties left out.
 * Absent defaults let callers name only the fields they have, and a Present(null) is still sent,
 * as JSON null.
 */
package renlenor.renlenor.type

import com.apollographql.apollo3.api.Optional

// The GraphQL input and enum types of the login operations, written by hand (no Apollo code generator
// is served); HandOperation writes them into the request variables under their field names.

enum class LoginMedium { MOBILE }

/**
 * The constant names themselves are the sent values, so renaming a constant changes what the
 * server receives.
 */
enum class LoginSource { DIRECT, STAYLOGIN }

enum class OtpType { LOGIN, FORGOTPASSWORD }

enum class UserIdType { MATRIID, MOBILE }

enum class Country { INDIA }

/**
 * Example: UserId(MOBILE, "9000") is sent as {userIdType: "MOBILE", userIdVal: "9000"}.
 */
data class UserId(val userIdType: UserIdType, val userIdVal: String)

data class PasswordInput(val userId: UserId, val password: String, val loginMedium: LoginMedium)

data class OtpInput(val userId: UserId, val otp: String, val otpType: OtpType, val loginMedium: LoginMedium)

/**
 * Only userId and loginMedium are required; for example, LoginCredentials(id, MOBILE, password =
 * Optional.Present("p")) sends three fields and leaves otp and otpType out.
 */
data class LoginCredentials(
    val userId: UserId,
    val loginMedium: LoginMedium,
    val password: Optional<String> = Optional.Absent,
    val otp: Optional<String> = Optional.Absent,
    val otpType: Optional<OtpType> = Optional.Absent,
)

data class NetworkInfo(
    val networkSignal: Optional<String>,
    val networkType: Optional<String>,
    val carrierInfo: Optional<String> = Optional.Absent,
)

data class NotificationChannel(val name: String, val status: Int)

data class TrackingInput(
    val apiName: Optional<String>,
    val trackingResponse: Optional<String> = Optional.Absent,
    val errorType: Optional<Int> = Optional.Absent,
)

/**
 * Every property defaults to Absent and allows null inside Present, so a missing device value can
 * be either left out or sent as an explicit null.
 */
data class DeviceDetailsInput(
    val brand: Optional<String?> = Optional.Absent,
    val device: Optional<String?> = Optional.Absent,
    val display: Optional<String?> = Optional.Absent,
    val fingerprint: Optional<String?> = Optional.Absent,
    val id: Optional<String?> = Optional.Absent,
    val manufacturer: Optional<String?> = Optional.Absent,
    val model: Optional<String?> = Optional.Absent,
    val product: Optional<String?> = Optional.Absent,
    val sku: Optional<String?> = Optional.Absent,
    val user: Optional<String?> = Optional.Absent,
    val os: Optional<String?> = Optional.Absent,
    val codename: Optional<String?> = Optional.Absent,
    val release: Optional<String?> = Optional.Absent,
    val serialNumber: Optional<String?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val notificationChannels: Optional<String?> = Optional.Absent,
    val webPackage: Optional<String?> = Optional.Absent,
    val webVersion: Optional<String?> = Optional.Absent,
    val webVersionCode: Optional<String?> = Optional.Absent,
)
