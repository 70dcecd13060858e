/*
 * Defines the login and session GraphQL operations for the Apollo client without generated code.
 * HandOperation implements Apollo's Operation: it reports the fixed document, takes the operation
 * name from the class name, writes variables by reflecting over the subclass's own fields, and
 * reads the answer by turning Apollo's untyped JSON into a Gson tree and then into the nested Data
 * class. Each operation supplies only its variables as constructor properties, the root type name
 * and the document text. Its Data classes must use the same property names as the selected fields
 * so that Gson can bind them.
 */
package renlenor.renlenor

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.google.gson.Gson
import renlenor.renlenor.type.DeviceDetailsInput
import renlenor.renlenor.type.LoginCredentials
import renlenor.renlenor.type.LoginInput
import renlenor.renlenor.type.OtpInput
import renlenor.renlenor.type.OtpType
import renlenor.renlenor.type.PasswordInput
import renlenor.renlenor.type.TrackingInput
import renlenor.renlenor.type.UserId
import java.lang.reflect.Modifier

/**
 * The app's GraphQL operations, written by hand (no Apollo code generator is served). Each operation's
 * constructor parameters are its variables, written under their names (an absent Optional is left out,
 * an enum goes by name, an input type as an object of its fields); the answer's data is read into the
 * operation's nested Data class.
 */
abstract class HandOperation<D : Operation.Data>(
    private val dataClass: Class<D>,
    private val root: String,
    private val document: String,
) : Operation<D> {
    override fun document() = document
    /**
     * Example: LoginWithPasswordQuery gives LoginWithPassword and RefreshAccessTokenMutation gives
     * RefreshAccessToken, which match the document only while class names keep that pattern.
     */
    override fun name() = javaClass.simpleName.removeSuffix("Query").removeSuffix("Mutation")
    /**
     * Uses the name as the operation id rather than a hash of the document.
     */
    override fun id() = name()
    /**
     * A plain "data" field of an object type named by root, "Query" or "Mutation", with no
     * selections; the reading itself is done by the adapter below.
     */
    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder(root).build()).build()

    /**
     * Writes name and value pairs only, with no enclosing object of its own, and uses no custom
     * scalar adapters.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Example: LoginWithPasswordQuery(Optional.Absent, li, Optional.Present(c)) writes
        // loginInput and loginCredentials and leaves passwordInput out; the order is the one
        // getDeclaredFields returns.
        for ((name, value) in fieldsOf(this)) {
            writer.name(name)
            writer.writeAny(value)
        }
    }

    /**
     * Reading takes three steps: AnyAdapter parses the data object into maps and lists, Gson turns
     * those into a JSON tree, and Gson binds the tree to dataClass by field name.
     */
    override fun adapter(): Adapter<D> = object : Adapter<D> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
            gson.fromJson(gson.toJsonTree(AnyAdapter.fromJson(reader, customScalarAdapters)), dataClass)

        // A Data value goes to Gson's JSON and back as a Map, so the written keys are the Data
        // property names.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) =
            writer.writeAny(gson.fromJson(gson.toJson(value), Map::class.java))
    }

    companion object {
        /**
         * One Gson instance is shared by every operation; Gson can be shared across threads for
         * this use.
         */
        private val gson = Gson()

        /**
         * getDeclaredFields lists only the runtime class's own fields, so HandOperation's
         * dataClass, root and document are never sent as variables, and static fields such as a
         * companion reference are skipped.
         */
        private fun fieldsOf(obj: Any): Map<String, Any?> {
            val fields = LinkedHashMap<String, Any?>()
            for (field in obj.javaClass.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                // Needed because Kotlin properties are backed by private fields.
                field.isAccessible = true
                val value = field.get(obj)
                // An Absent field is dropped, so the server sees it as not provided, while a plain
                // null is kept and written as JSON null.
                if (value !is Optional.Absent) fields[field.name] = jsonValue(value)
            }
            return fields
        }

        /**
         * Example: Optional.Present(UserId(MATRIID, "x")) becomes {userIdType: "MATRIID",
         * userIdVal: "x"}: Present unwraps, the enum becomes its name, and the data class becomes
         * a map through fieldsOf, which also drops nested Absent fields.
         */
        private fun jsonValue(value: Any?): Any? = when (value) {
            null, is String, is Number, is Boolean -> value
            is Optional.Present<*> -> jsonValue(value.value)
            is Enum<*> -> value.name
            is List<*> -> value.map { jsonValue(it) }
            else -> fieldsOf(value)
        }
    }
}

/**
 * Password login: loginInput is required, matching LoginInput! in the document, while
 * passwordInput and loginCredentials are sent only when present.
 */
data class LoginWithPasswordQuery(
    val passwordInput: Optional<PasswordInput>,
    val loginInput: LoginInput,
    val loginCredentials: Optional<LoginCredentials>,
) : HandOperation<LoginWithPasswordQuery.Data>(LoginWithPasswordQuery.Data::class.java, "Query",
    "query LoginWithPassword(\$passwordInput: PasswordInput, \$loginInput: LoginInput!, \$loginCredentials: LoginCredentials) " +
        "{ loginWithPassword(passwordInput: \$passwordInput, loginInput: \$loginInput, loginCredentials: \$loginCredentials) " +
        "{ accessToken refreshToken loginResponse } }"), Query<LoginWithPasswordQuery.Data> {
    /** loginResponse: the JSON that AppUtil.handleLoginResponse stores. */
    data class LoginWithPassword(val accessToken: String, val refreshToken: String, val loginResponse: String)
    data class Data(val loginWithPassword: LoginWithPassword) : Query.Data
}

/**
 * OTP login: otpInput and loginInput are required, and loginCredentials is sent only when present.
 */
data class LoginWithOTPQuery(
    val otpInput: OtpInput,
    val loginInput: LoginInput,
    val loginInputOptional: Optional<LoginInput>,
    val loginCredentials: Optional<LoginCredentials>,
) : HandOperation<LoginWithOTPQuery.Data>(LoginWithOTPQuery.Data::class.java, "Query",
    "query LoginWithOTP(\$otpInput: OtpInput!, \$loginInput: LoginInput!, \$loginCredentials: LoginCredentials) " +
        "{ loginWithOTP(otpInput: \$otpInput, loginInput: \$loginInput, loginCredentials: \$loginCredentials) " +
        "{ accessToken refreshToken loginResponse } }"), Query<LoginWithOTPQuery.Data> {
    data class LoginWithOTP(val accessToken: String, val refreshToken: String, val loginResponse: String)
    data class Data(val loginWithOTP: LoginWithOTP) : Query.Data
}

/**
 * All six variables are required; otpType goes out as its enum name, such as LOGIN, and
 * deviceDetails as an object holding only its present fields.
 */
data class SendOTPQuery(
    val userId: UserId,
    val otpType: OtpType,
    val failureCount: Int,
    val deviceDetails: DeviceDetailsInput,
    val regId: String,
    val permission: Int,
) : HandOperation<SendOTPQuery.Data>(SendOTPQuery.Data::class.java, "Query",
    "query SendOTP(\$userId: UserId!, \$otpType: OtpType!, \$failureCount: Int!, \$deviceDetails: DeviceDetailsInput!, \$regId: String!, \$permission: Int!) " +
        "{ sendOTP(userId: \$userId, otpType: \$otpType, failureCount: \$failureCount, deviceDetails: \$deviceDetails, regId: \$regId, permission: \$permission) " +
        "{ status message } }"), Query<SendOTPQuery.Data> {
    /**
     * status binds as a Boolean and message as text, both straight from the selected fields.
     */
    data class SendOTP(val status: Boolean, val message: String)
    data class Data(val sendOTP: SendOTP) : Query.Data
}

/**
 * Both variables are required; the answer holds only the loginResponse text.
 */
data class GetUserInfoQuery(
    val encId: String,
    val loginInput: LoginInput,
) : HandOperation<GetUserInfoQuery.Data>(GetUserInfoQuery.Data::class.java, "Query",
    "query GetUserInfo(\$encId: String!, \$loginInput: LoginInput!) " +
        "{ getUserInfo(encId: \$encId, loginInput: \$loginInput) { loginResponse } }"), Query<GetUserInfoQuery.Data> {
    data class GetUserInfo(val loginResponse: String)
    data class Data(val getUserInfo: GetUserInfo) : Query.Data
}

/**
 * The class declares no fields, so serializeVariables writes nothing.
 */
class GetRegistrationFlowQuery : HandOperation<GetRegistrationFlowQuery.Data>(GetRegistrationFlowQuery.Data::class.java, "Query",
    "query GetRegistrationFlow { registrationFlow { loginFlag registrationFlag vernacularFlag } }"),
    Query<GetRegistrationFlowQuery.Data> {
    data class RegistrationFlow(val loginFlag: Boolean, val registrationFlag: Boolean, val vernacularFlag: Boolean)
    data class Data(val registrationFlow: RegistrationFlow) : Query.Data
}

/**
 * Likewise takes no variables; the session value is read from under awsSessionId.
 */
class GetAWSSessionIdQuery : HandOperation<GetAWSSessionIdQuery.Data>(GetAWSSessionIdQuery.Data::class.java, "Query",
    "query GetAWSSessionId { awsSessionId { sessionValue } }"), Query<GetAWSSessionIdQuery.Data> {
    data class AwsSessionId(val sessionValue: String)
    data class Data(val awsSessionId: AwsSessionId) : Query.Data
}

/**
 * A mutation, so root is "Mutation"; an absent refreshToken is left out of the variables rather
 * than sent as null.
 */
data class RefreshAccessTokenMutation(
    val refreshToken: Optional<String>,
    val encId: String,
    val loginInput: LoginInput,
) : HandOperation<RefreshAccessTokenMutation.Data>(RefreshAccessTokenMutation.Data::class.java, "Mutation",
    "mutation RefreshAccessToken(\$refreshToken: String, \$encId: String!, \$loginInput: LoginInput!) " +
        "{ refreshAccessToken(refreshToken: \$refreshToken, encId: \$encId, loginInput: \$loginInput) { accessToken refreshToken } }"),
    Mutation<RefreshAccessTokenMutation.Data> {
    data class RefreshAccessToken(val accessToken: String, val refreshToken: String)
    data class Data(val refreshAccessToken: RefreshAccessToken) : Mutation.Data
}

/**
 * One required variable; the class name minus Mutation gives ChangePassword, which matches the
 * document.
 */
data class ChangePasswordMutation(val newPassword: String) : HandOperation<ChangePasswordMutation.Data>(ChangePasswordMutation.Data::class.java,
    "Mutation", "mutation ChangePassword(\$newPassword: String!) { changePassword(newPassword: \$newPassword) { status message } }"),
    Mutation<ChangePasswordMutation.Data> {
    data class ChangePassword(val status: Boolean, val message: String)
    data class Data(val changePassword: ChangePassword) : Mutation.Data
}

/**
 * The class name gives GetSessionId while the selected field is sessionId, so Data's property must
 * be named sessionId for Gson to bind it.
 */
data class GetSessionIdMutation(val loginInput: LoginInput) : HandOperation<GetSessionIdMutation.Data>(GetSessionIdMutation.Data::class.java,
    "Mutation", "mutation GetSessionId(\$loginInput: LoginInput!) { sessionId(loginInput: \$loginInput) { sessionValue } }"),
    Mutation<GetSessionIdMutation.Data> {
    data class SessionId(val sessionValue: String)
    data class Data(val sessionId: SessionId) : Mutation.Data
}

/**
 * All three variables are optional; when all are Absent, the request carries no variables at all.
 */
data class AddToLoginLogMutation(
    val trackingInput: Optional<TrackingInput>,
    val loginInput: Optional<LoginInput>,
    val preSessionId: Optional<Int>,
) : HandOperation<AddToLoginLogMutation.Data>(AddToLoginLogMutation.Data::class.java, "Mutation",
    "mutation AddToLoginLog(\$trackingInput: TrackingInput, \$loginInput: LoginInput, \$preSessionId: Int) " +
        "{ addToLoginLog(trackingInput: \$trackingInput, loginInput: \$loginInput, preSessionId: \$preSessionId) { status } }"),
    Mutation<AddToLoginLogMutation.Data> {
    /**
     * Only the status Boolean is selected and read.
     */
    data class AddToLoginLog(val status: Boolean)
    data class Data(val addToLoginLog: AddToLoginLog) : Mutation.Data
}
