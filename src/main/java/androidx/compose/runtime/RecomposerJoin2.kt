/*
 * Answers one of three yes-or-no questions, chosen by classId: whether a recomposer state is
 * ShutDown, whether a datastore state is not Final, or whether a sharing command is anything other
 * than START. invoke passes the argument to create, which builds a fresh instance holding it, and
 * then evaluates that instance at once through invokeSuspend.
 */
package androidx.compose.runtime

import androidx.datastore.core.Final
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharingCommand

/**
 * A suspend lambda holding one of three predicates chosen by classId. Its argument is kept in
 * value. It is called as a suspend function (its argument and the continuation); no branch
 * suspends.
 */
public class RecomposerJoin2(
    arity: Int,
    completion: Continuation<Any?>?,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

  var value: Any? = null

  /**
   * Every call returns a new instance with the same classId, so the receiver's own value is never
   * changed.
   */
  fun create(value: Any?, completion: Continuation<*>): RecomposerJoin2 {
    when (classId) {
      0 -> {
        val lambda = RecomposerJoin2(2, completion as Continuation<Any?>, 0)
        lambda.value = value
        return lambda
      }

      1 -> {
        val lambda = RecomposerJoin2(2, completion as Continuation<Any?>, 1)
        lambda.value = value
        return lambda
      }

      else -> {
        val lambda = RecomposerJoin2(2, completion as Continuation<Any?>, 2)
        lambda.value = value
        return lambda
      }
    }
  }

  public override fun invoke(value: Any?, completion: Any?): Any? = when (classId) {
      0 -> create(value as Recomposer.State, completion as Continuation<*>)
          .invokeSuspend(Result.success(Unit))

      1 -> create(value as androidx.datastore.core.State<*>, completion as Continuation<*>)
          .invokeSuspend(Result.success(Unit))

      else -> create(value as SharingCommand, completion as Continuation<*>)
          .invokeSuspend(Result.success(Unit))
    }

  /**
   * getOrThrow rethrows a failed result before any check is made; invoke always passes a success,
   * so its checks always run.
   */
  fun invokeSuspend(result: Result<Any?>): Any? {
    when (classId) {
      0 -> {
        result.getOrThrow()
        // The comparison is by identity, so only the ShutDown object itself gives true.
        return value as Recomposer.State === Recomposer.State.ShutDown
      }

      1 -> {
        result.getOrThrow()
        return (value as androidx.datastore.core.State<*>) !is Final<*>
      }

      else -> {
        val command = value as SharingCommand
        result.getOrThrow()
        // Both STOP and STOP_AND_RESET_REPLAY_CACHE give true.
        return command !== SharingCommand.START
      }
    }
  }
}
