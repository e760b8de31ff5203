/*
 * Coroutine body that loads genres for a GenreViewModel: it posts a loading state to the view
 * model's result LiveData, reads genres with station counts from RadioRepository, maps each into a
 * NamedStationsCount, and posts a success or error state. invoke first calls create, which makes a
 * fresh copy bound to the given scope, and then runs invokeSuspend on that copy, so the scope
 * field is set on the copy rather than on this instance.
 */
package app.lambdas;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import billing.RadioRepository;

import app.counts.GenreWithStationsCount;

import app.counts.NamedStationsCount;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import state.ErrorState;
import state.LoadingState;
import state.SearchSuccess;
import kotlinx.coroutines.CoroutineScopeKt;

public final class BidFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final GenreViewModel viewModel;

    public BidFetchContinuation(GenreViewModel genreViewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, continuation);
        this.viewModel = genreViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BidFetchContinuation bidFetchCont = new BidFetchContinuation(this.viewModel, continuation);
        bidFetchCont.scope = obj;
        return bidFetchCont;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BidFetchContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value; the body has no suspension point, so
        // one call runs it from start to finish.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MutableLiveData viewState = this.viewModel.getResult();
        MutableLiveData viewState2 = this.viewModel.getResult();
        viewState.postValue(LoadingState.INSTANCE);

        try {
            // getClass serves only as a null check on the repository, since the genres are then
            // read through a static call.
            this.viewModel.getRepository().getClass();
            ArrayList genres = RadioRepository.getGenresWithRadios();
            // Presized to the genre count so the mapping loop never has to grow the list.
            ArrayList genresList = new ArrayList(genres.size());

            for (GenreWithStationsCount g : (ArrayList<GenreWithStationsCount>) genres) {
                genresList.add(new NamedStationsCount(g.getId(), g.getName(), g.getStationsCount()));
            }

            // The result is posted only while the scope is active. Otherwise it is dropped
            // and the state stays at loading.
            if (CoroutineScopeKt.isActive(coroutineScope)) {
                viewState2.postValue(new SearchSuccess(genresList));
                return Unit.INSTANCE;
            } else {
                return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            // Any Throwable, including one from the repository read or the mapping, becomes an
            // ErrorState, again posted only while the scope is still active.
            if (CoroutineScopeKt.isActive(coroutineScope)) {
                viewState2.postValue(new ErrorState(e));
            }

            return Unit.INSTANCE;
        }
    }
}
