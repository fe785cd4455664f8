package com.melvitra.support.domain;

/**
 * A use case of the domain layer. Subclasses do their work in executeUseCase and report the
 * outcome through getUseCaseCallback(). Run them through {@link UseCaseHandler}, which sets the
 * request values and the callback before executing.
 *
 * @param <Q> the request values
 * @param <P> the response values
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> {

    private Q requestValues;

    private UseCaseCallback<P> useCaseCallback;

    public UseCase() {
    }

    void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return useCaseCallback;
    }

    void run() {
        executeUseCase(requestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValues {
    }

    /**
     * Both outcomes carry the response values; on error they hold the error details.
     */
    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(R response);
    }
}
