/*
 * Writes a LiveDelegateCreator, a SessionUseCase and a ProgramPlayViewModel straight into
 * ProgramPlayActivity fields. The setters are independent and repeatable, and the last call wins.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.viewmodel.ProgramPlayViewModel;
import jp.lorbeza.usecase.SessionUseCase;

import live.LiveDelegateCreator;

public final class ProgramPlayActivityInjector {
    public static void injectLiveDelegateCreator(ProgramPlayActivity programPlayActivity, LiveDelegateCreator liveDelegateCreator) {
        programPlayActivity.liveDelegateCreator = liveDelegateCreator;
    }

    public static void injectSessionUseCase(ProgramPlayActivity programPlayActivity, SessionUseCase sessionUseCase) {
        programPlayActivity.sessionUseCase = sessionUseCase;
    }

    public static void injectViewModel(ProgramPlayActivity programPlayActivity, ProgramPlayViewModel programPlayViewModel) {
        programPlayActivity.viewModel = programPlayViewModel;
    }
}
