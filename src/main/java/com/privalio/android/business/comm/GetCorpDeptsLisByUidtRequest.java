package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 按员工查询部门的请求
 */
public class GetCorpDeptsLisByUidtRequest extends CacheableRequest {
}
