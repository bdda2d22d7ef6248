// 替身（stand-in）：代替用户服务 UBS 的 API（外部代码），只含本模块调用的成员。
package com.hk.ubs.service.api;

import com.hk.ubs.entity.UserOauth;
import com.hk.ubs.enums.OauthType;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 用户第三方授权绑定查询服务。 */
@Service
public class UserOauthService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public UserOauth findByUserIdAndType(Long userId, OauthType type) {
        List<UserOauth> list = jdbcTemplate.query("SELECT * FROM user_oauth WHERE user_id = ? AND type = ? ORDER BY id",
                new BeanPropertyRowMapper<>(UserOauth.class), userId, type.name());
        return list.isEmpty() ? null : list.get(0);
    }
}
