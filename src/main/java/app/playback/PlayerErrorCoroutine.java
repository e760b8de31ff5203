package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/*  PlayerErrorCoroutine - Reports a player error and moves on to the next stream
 */
public final class PlayerErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final String playerTag;

	public final int errorType;

	public final int errorCode;

	public PlayerErrorCoroutine(RadioPresenter presenter, String playerTag, int errorType, int errorCode, Continuation completion) {
		super(2, completion);
		controller = presenter;
		this.playerTag = playerTag;
		this.errorType = errorType;
		this.errorCode = errorCode;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new PlayerErrorCoroutine(controller, playerTag, errorType, errorCode, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PlayerErrorCoroutine coroutine = (PlayerErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		// playerError never suspends, so its body runs to the end here.
		PlayerErrorCoroutineKt.playerError(controller, playerTag, errorType, errorCode, this);
		return Unit.INSTANCE;
	}
}
