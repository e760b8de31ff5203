package app.lambdas;

import Ld.y_2;

import Md.l;

import Sd.i_2;

import Zd.p_2;

import androidx.lifecycle.I_2;

import billing.RadioRepository;

import app.counts.GenreWithStationsCount;

import items.GenreItem;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import state.ErrorState;
import state.LoadingState;
import state.SearchSuccess;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Coroutine body that posts LoadingState, loads genres with their station counts, then posts
 * SearchSuccess or ErrorState.
 */
public final class BidFetchContinuation extends i_2 implements p_2 {
    public Object scope;
    public final GenreViewModel viewModel;

    public BidFetchContinuation(GenreViewModel genreViewModel, Qd.f_2 continuation) {
        super(2, continuation);
        this.viewModel = genreViewModel;
    }

    @Override
    public final Qd.f_2 create(Object obj, Qd.f_2 continuation) {
        BidFetchContinuation bidFetchCont = new BidFetchContinuation(this.viewModel, continuation);
        // The scope handed to create is kept here and read back in invokeSuspend.
        bidFetchCont.scope = obj;
        return bidFetchCont;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BidFetchContinuation) create((CoroutineScope) obj, (Qd.f_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Rd.a_2 coroutineSingletons = Rd.a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        I_2 viewState = this.viewModel.mutableResult;
        I_2 viewState2 = this.viewModel.mutableResult;
        // Loading is posted before the fetch, so observers see it even when the fetch throws.
        viewState.j(LoadingState.INSTANCE);

        try {
            this.viewModel.repository.getClass();
            ArrayList genres = RadioRepository.getGenresWithRadios();
            ArrayList genresList = new ArrayList(l.C(genres, 10));

            for (GenreWithStationsCount g : (ArrayList<GenreWithStationsCount>) genres) {
                genresList.add(new GenreItem(g.id, g.name, g.stationsCount));
            }

            // The result is posted only while the scope is active. Otherwise it is dropped
            // and the state stays at loading.
            if (CoroutineScopeKt.isActive(coroutineScope)) {
                viewState2.j(new SearchSuccess(genresList));
                return y_2.a;
            } else {
                return y_2.a;
            }
        } catch (Throwable e) {
            if (CoroutineScopeKt.isActive(coroutineScope)) {
                viewState2.j(new ErrorState(e));
            }

            return y_2.a;
        }
    }
}
