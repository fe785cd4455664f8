package com.brasator.poply.data.source.pixabay.support.webservices.v2.data;

import com.brasator.poply.data.source.pixabay.support.webservices.ApiDetailResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiListResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * Represents an holder for the full query result
 */

class Result {

  /**
   * Represents a singular result holder
   *
   * @param <T> the type of the result
   */
  interface SingleResult<T> extends RepositoryResult {
    /**
     * @return the result of the query
     */
    T result();
  }

  /**
   * Represents a List result holder
   *
   * @param <T> the type of the result
   */
  interface ListResult<T> extends RepositoryResult {
    /**
     * @return the result of the query
     */
    List<T> result();
  }

  /**
   * Callback receiving a {@link SingleResult} when loading finishes.
   *
   * @param <T> the type of the result
   */
  interface OnSingleResult<T> {
    /**
     * Handle the result.
     *
     * @param args the result arguments
     */
    void onResult(SingleResult<T> args);
  }

  /**
   * Callback receiving a {@link ListResult} when loading finishes.
   *
   * @param <T> the type of the result
   */
  interface OnListResult<T> {
    /**
     * Handle the result.
     *
     * @param args the result arguments
     */
    void onResult(ListResult<T> args);
  }

  /**
   * Defines the repository error codes to notify various errors to the caller
   *
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface QueryErrorCode {
    /**
     * The code indicating a server connection failure
     */
    int ERROR_NO_CONNECTION = -1;

    /**
     * The code indicating the server connection is a success
     */
    int ERROR_NO_ERROR = 200;

    /**
     * The code indicating there is no response from the server
     */
    int ERROR_NO_RESPONSE = -2;
  }

  /**
   * Represents the specification of a query
   */
  interface Specification {
    /**
     * Specifies whether query should return remote data even if they are available as cached in
     * the data storage or not.
     *
     * @return true for a forced reload, false if cached data may be used in place of a new valid
     * remote server request
     */
    boolean forceReload();
  }

  /**
   * Represents a generic query results holder
   */
  interface RepositoryResult {
    /**
     * Indicates if the result contained in this {@link RepositoryResult} was loaded successfully
     *
     * @return true if success, false otherwise
     */
    boolean success();

    /**
     * Indicates if the result contained in this {@link RepositoryResult} was loaded from
     * a cache.
     *
     * @return true if data was loaded from cache, false otherwise
     */
    boolean fromCache();

    /**
     * @return the error code if success() failed
     */
    @QueryErrorCode
    int errorCode();

    /**
     * @return the error message if success() failed
     */
    String errorMessage();
  }

  /**
   * Collects fromCache, error state and data, then exposes them through listResult() or
   * singleResult(). The returned results read the builder's fields on every call, so any later
   * builder call also changes results already handed out.
   */
  static class Builder<T extends Item, R extends ApiModel> {

    private boolean fromCache = false;

    /**
     * Stays at ERROR_NO_ERROR unless withError is called, so a builder with no error reports
     * success.
     */
    @QueryErrorCode
    private int errorCode = QueryErrorCode.ERROR_NO_ERROR;

    private String errorMessage = "No error message.";

    private final List<T> list = new ArrayList<>();
    private T item;
    private int size;

    Builder() {
    }

    /**
     * result() returns the builder's own list, not a copy. A later with(...) clears and refills
     * the same list.
     */
    public ListResult<T> listResult() {
      return new ListResult<T>() {
        @Override
        public List<T> result() {
          return list;
        }

        @Override
        public boolean success() {
          // Success depends only on the code being exactly ERROR_NO_ERROR. Any other value,
          // including the 0 used for a null response, counts as failure.
          return errorCode == QueryErrorCode.ERROR_NO_ERROR;
        }

        @Override
        public boolean fromCache() {
          return fromCache;
        }

        @Override
        public int errorCode() {
          return errorCode;
        }

        @Override
        public String errorMessage() {
          return errorMessage;
        }

        @Override
        public String toString() {
          return "ListResult " + fromCache;
        }
      };
    }

    public SingleResult<T> singleResult() {
      return new SingleResult<T>() {
        @Override
        public T result() {
          return item;
        }

        @Override
        public boolean success() {
          return errorCode == QueryErrorCode.ERROR_NO_ERROR;
        }

        @Override
        public boolean fromCache() {
          return fromCache;
        }

        @Override
        public int errorCode() {
          return errorCode;
        }

        @Override
        public String errorMessage() {
          return errorMessage;
        }

        @Override
        public String toString() {
          return "SingleResult " + fromCache;
        }
      };
    }

    /**
     * Null response gives code 0 and an empty message. A response without a body takes its HTTP
     * status code and error body text. Otherwise the list and size are taken.
     */
    public Builder<T, R> withList(Response<ApiListResponse<R>> apiResponse) {
      if (apiResponse == null) {
        return withError(0, "");
      } else if (apiResponse.body() == null) {
        String errorBodyString = apiResponse.errorBody() != null
            ? errorBodyText(apiResponse)
            : "";
        return withError(apiResponse.code(), errorBodyString);
      } else {
        return with(apiResponse.body().list(), apiResponse.body().size());
      }
    }

    public Builder<T, R> withDetail(Response<ApiDetailResponse<R>> apiResponse) {
      if (apiResponse == null) {
        return withError(0, "");
      } else if (apiResponse.body() == null) {
        String errorBodyString = apiResponse.errorBody() != null
            ? errorBodyText(apiResponse)
            : "";
        return withError(apiResponse.code(), errorBodyString);
      } else {
        return with(apiResponse.body().detail());
      }
    }

    /**
     * Clears before adding, so repeated calls replace the content rather than append. The raw cast
     * stores the R elements as T without conversion.
     */
    public Builder<T, R> with(List<R> api, int size) {
      this.list.clear();
      this.list.addAll((List) api);
      // The size is stored in the builder, but neither result returned here exposes it.
      this.size = size;
      return this;
    }

    public Builder<T, R> with(Collection<R> api) {
      list.clear();
      list.addAll((Collection) api);
      return this;
    }

    /**
     * Unchecked cast: nothing is converted. A value that is not really a T only fails when a
     * caller reads it as T.
     */
    public Builder<T, R> with(R item) {
      this.item = (T) item;
      return this;
    }

    private static String errorBodyText(Response<?> apiResponse) {
      try {
        return apiResponse.errorBody().string();
      } catch (IOException e) {
        return "";
      }
    }

    public Builder<T, R> withError(@QueryErrorCode int errorCode, String errorMessage) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
      return this;
    }

    /**
     * There is no way to set this back to false on the same builder.
     */
    public Builder<T, R> fromCache() {
      this.fromCache = true;
      return this;
    }
  }
}
